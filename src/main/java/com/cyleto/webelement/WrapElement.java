/*
 * Declares the contract for a named, locator-based page element. It is also a SearchContext,
 * exposes the underlying WebElement, and adds lookups that return nested wrappers. It also adds
 * helpers for scrolling, focusing, reading inner text and highlighting.
 */
package com.cyleto.webelement;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebElement;

public interface WrapElement extends SearchContext {

    String getTagName();

    String getElementName();

    WebElement getWebElement();

    /**
     * Returns a wrapper for a child located under this element. The overload below chooses the
     * wrapper class from an ElementType.
     */
    WrapElement findWrapElement(String name, By by);

    <T extends WrapElement> T findWrapElement(String name, By defElementBy, ElementType elementType);


    String getAttribute(String attribute);

    boolean isEnabled();

    boolean isDisplayed();

    Point getLocation();

    Dimension getSize();

    Rectangle getRect();

    String getCssValue(String css);

    WebElement getParent();

    void scrollToElement();

    void setFocus();

    String getInnerText();

    void click();

    List<WebElement> findElements(By by);

    void setBorderHighlight();
}
