/*
 * Static checks that throw before bad input goes further, so callers need only one import.
 */
package com.g1.spring.util;

import java.util.Collection;

/**
 * Argument checks; each fails with an IllegalArgumentException carrying the given message.
 * <p>
 * Hands on to org.springframework.util.Assert.
 */
public final class Assert
{
    /**
     * Private, because the class holds only static methods.
     */
    private Assert()
    {
        super();
    }

    public static void notNull(final Object object, final String message)
    {
        org.springframework.util.Assert.notNull(object, message);
    }

    /**
     * Fails for null, for an empty string and for a string of only white space.
     */
    public static void hasText(final String text, final String message)
    {
        org.springframework.util.Assert.hasText(text, message);
    }

    public static void isTrue(final boolean expression, final String message)
    {
        org.springframework.util.Assert.isTrue(expression, message);
    }

    /**
     * Fails for a null collection as well as an empty one.
     */
    public static void notEmpty(final Collection collection, final String message)
    {
        org.springframework.util.Assert.notEmpty(collection, message);
    }
}
