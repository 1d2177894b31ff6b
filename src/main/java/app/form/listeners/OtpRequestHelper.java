package app.form.listeners;

public class OtpRequestHelper {
}
