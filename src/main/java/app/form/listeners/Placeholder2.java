/*
 * Declares no fields or methods, so its instances carry no state.
 */
package app.form.listeners;

public class Placeholder2 {

}
