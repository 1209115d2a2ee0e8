package com.example.appshell.base.api;

/**
 * Root of the base interfaces: every base names itself by its simple class name.
 */
public interface IBase {
    String getClassName();
}
