package app.form.listeners;

public class ApiHelper {
}
