package com.cyleto.webelement;

/**
 * The kinds of wrapper that {@link WrapElement#findWrapElement(String, org.openqa.selenium.By, ElementType)} builds.
 */
public enum ElementType {
    BUTTON,
    INPUT,
    TABLE,
    DEFAULT
}
