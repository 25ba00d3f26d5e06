/*
 * Declares one no-argument clear operation that implementing classes must provide.
 */
package app.cookie;

public interface Clearable {
  void clear();
}
