package app.form.listeners;

public class ApiConfig {
}
