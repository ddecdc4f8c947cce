package com.cyleto.webelement;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Abstract class for implementing {@link EditableWrapElement}
 * 
 */
public abstract class AbstractEditableWrapWebElement extends WrapElementImpl implements EditableWrapElement {

	/**
	 * Instantiates base class with the given By locator.
	 * 
	 * @param by
	 *            to locate your element.
	 */
	AbstractEditableWrapWebElement(By by) {
		super(by);
	}

	AbstractEditableWrapWebElement(String elementName, By by, WebElement parent) {
		super(elementName, by, parent);
	}

	@Override
	public void addText(String newText) {
		// Appends to whatever text the field already holds; nothing is cleared first.
		proxyElement.sendKeys(newText);

	}

	@Override
	public void setText(String newText) {
		// Clearing first makes the new text replace the old instead of being appended as in
		// addText.
		proxyElement.clear();
		proxyElement.sendKeys(newText);
	}

	@Override
	public void clearText() {
		proxyElement.clear();
	}

	@Override
	public boolean isEditable() {

		// an element counts as editable only while it is both enabled and
		// displayed

		return isEnabled() && isDisplayed();
	}

}
