package com.cyleto.webelement;

import com.cyleto.proxy.WebElementInvocationHandler;
import com.cyleto.webdriver.WebDriverProvider;

import java.lang.reflect.Proxy;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;

/**
 * Base class for all Web elements. Implements all methods from the WebElements
 * and other useful functions which help the user to write simple tests.
 * 
 * For method descriptions see {@link WrapElement}.
 * 
 */
public class WrapWebElement implements WrapElement {

	private final WebDriverProvider provider = WebDriverProvider.getInstance();
	/**
	 * The driver is fetched and cast once, when the element is built; a driver that is not a
	 * JavascriptExecutor fails here.
	 */
	private final JavascriptExecutor js = (JavascriptExecutor) provider.get();
	WebElement proxyElement;

	private By by;

	/**
	 * default timeout
	 */
	private static final int timeout = 5;

	/**
	 * polling interval
	 */
	private static final int pollingInterval = 1;

	public WrapWebElement(By by) {
		// Every WebElement call on proxyElement goes through the handler, which is given the
		// locator, timeout and polling interval.
		proxyElement = (WebElement) Proxy.newProxyInstance(WebElement.class.getClassLoader(),
				new Class[] { WebElement.class }, new WebElementInvocationHandler(by, timeout, pollingInterval));
		this.by = by;
	}

	/**
	 * Returns native WebElement using By locator.
	 * 
	 */
	private WebElement getWebElement() {
		// Asks the proxy handler, so its timeout and polling apply. The JavaScript calls below pass
		// the element it finds.
		return ((WebElementInvocationHandler) Proxy.getInvocationHandler(proxyElement)).findElement();
	}

	@Override
	public boolean isDisplayed() {
		return proxyElement.isDisplayed();
	}

	@Override
	public String getTagName() {
		return proxyElement.getTagName();
	}

	@Override
	public String getAttribute(String attribute) {
		return proxyElement.getAttribute(attribute);
	}

	@Override
	public boolean isEnabled() {
		return proxyElement.isEnabled();
	}

	@Override
	public List<WebElement> findElements(By by) {
		return proxyElement.findElements(by);
	}

	@Override
	public WebElement findElement(By by) {
		return proxyElement.findElement(by);
	}

	@Override
	public Point getLocation() {
		return proxyElement.getLocation();
	}

	@Override
	public Dimension getSize() {
		return proxyElement.getSize();
	}

	@Override
	public Rectangle getRect() {
		return proxyElement.getRect();
	}

	@Override
	public String getCssValue(String css) {
		return proxyElement.getCssValue(css);
	}

	@Override
	public void scrollToElement() {
		// The argument true aligns the element's top with the top of the visible area.
		js.executeScript("arguments[0].scrollIntoView(true);", getWebElement());
	}

	@Override
	public void setFocus() {
		WebElement el = getWebElement();
		// input fields are focused by sending SHIFT to them
		if ("input".equals(el.getTagName())) {
			// SHIFT focuses the field without typing any character into it.
			el.sendKeys(Keys.SHIFT);
		}
		// for other elements use JavascriptExecutor
		else {
			js.executeScript("arguments[0].focus();", el);
		}
	}

	@Override
	public WebElement getParent() {
		return (WebElement) js.executeScript("return arguments[0].parentNode;", getWebElement());
	}

	@Override
	public String getInnerText() {
		return js.executeScript("return  arguments[0].innerText;", getWebElement()).toString();
	}

	@Override
	public void click() {
		proxyElement.click();
	}

	@Override
	public void setBorderHighlight() {
		// This overwrites the whole inline style attribute, so any existing inline style is lost.
		js.executeScript("arguments[0].setAttribute('style', arguments[1]);", getWebElement(), "border: 5px solid red;");
	}

}
