/*
 * Declares an empty public class with no fields, methods or constructor of its own.
 */
package app.form.listeners;

public class Placeholder {}
