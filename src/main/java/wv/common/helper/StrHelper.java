/*
 * Declares an empty helper class with no fields or methods.
 */
package wv.common.helper;

public class StrHelper
{
}
