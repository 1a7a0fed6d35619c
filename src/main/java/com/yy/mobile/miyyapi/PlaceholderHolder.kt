/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.yy.mobile.miyyapi

class PlaceholderHolder
