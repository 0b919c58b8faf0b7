/*
 * Declares an empty final class with no members.
 */
package com.seldelin.psbc.manage.modules;

public final class ModuleStubA {}
