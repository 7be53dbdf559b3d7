/*
 * Stand-in for com.youth.banner's page animations: the stand-in Banner changes pages without one.
 */
package com.youth.banner;

public class Transformer {
    /**
     * An int here; in the library it is a page transformer class.
     */
    public static final int DepthPage = 1;
}
