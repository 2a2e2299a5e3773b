/*
 * Declares an empty public class with no fields or methods.
 */
package wv.common.tree;

public class RBTree
{

}
