/*
 * Holds one video's title, which is shown and searched, and its encrypted URL, which is passed
 * unchanged to the player screen.
 */
package app.form.listeners;

public class VideoItem {
    public String title;
    public String encryptedUrl;
}
