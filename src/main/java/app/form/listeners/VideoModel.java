package app.form.listeners;

public class VideoModel {
}
