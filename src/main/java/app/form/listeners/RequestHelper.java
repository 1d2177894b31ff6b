package app.form.listeners;

public class RequestHelper {
}
