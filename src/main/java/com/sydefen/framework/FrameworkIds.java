/*
 * Empty final class that declares no members or constants.
 */
package com.sydefen.framework;

public final class FrameworkIds {
}
