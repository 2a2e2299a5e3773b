/*
 * Declares toPY, which maps one name string to an array of strings.
 */
package ft.core;

public interface IPYTool {
	String[] toPY(String name);
}
