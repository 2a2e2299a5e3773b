/*
 * Builds the objects placed once into every ring-buffer slot at construction.
 */
package wv.lrw;

public interface LRWEventFactory {

	public Object build();
	
	
}
