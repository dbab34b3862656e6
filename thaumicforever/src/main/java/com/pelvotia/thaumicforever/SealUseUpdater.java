/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvotia.thaumicforever;

public class SealUseUpdater
{
}
