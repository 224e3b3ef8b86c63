/*
 * A single-call shape: it takes args and a callback name and returns a result string.
 */
package koomarket.export;

public interface Method {
	String Execute(String args, String callback);
}
