/*
 * Declares an empty public class with no state; only its implicit no-argument constructor exists.
 */
package com.brilaria.yumi.apps.fragment;

public class FragmentStub {
}
