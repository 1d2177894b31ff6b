package app.form.listeners;

public class ApiUrls {
}
