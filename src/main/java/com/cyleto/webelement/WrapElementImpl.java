/*
 * Wraps a Selenium element behind a dynamic proxy built from a locator, an optional parent element
 * and wait settings, and logs each operation before and after delegating. Plain WebElement calls
 * go through proxyElement. Scrolling, focusing, parent lookup, inner text and highlighting run
 * JavaScript on the element returned by getWebElement, using the driver the shared provider
 * supplies. Nested wrappers receive this element's proxy as their parent, so chained
 * findWrapElement calls build a tree of proxies. The static exists check waits on the driver alone
 * and ignores any parent.
 */
package com.cyleto.webelement;

import com.cyleto.proxy.WebElementInvocationHandler;
import com.cyleto.webdriver.WebDriverProvider;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Calls through proxyElement go to WebElementInvocationHandler, which is given the locator,
 * parent, timeout and polling interval. getWebElement asks that handler for the element, so it
 * waits in the same way, and the script-based helpers below pass the element it finds.
 */
public class WrapElementImpl implements WrapElement {
    /**
     * Shared by every instance. The driver is fetched from it on each use rather than being
     * stored, in getJS, in getWebElement's log line and in exists.
     */
    private static final WebDriverProvider provider = WebDriverProvider.getInstance();
    private static final Logger log = LogManager.getLogger(WrapElementImpl.class);
    protected final By by;
    public WebElement proxyElement;
    /**
     * exists reads both defaults as seconds: it waits up to 15 and polls every 1.
     */
    public static final int DEFAULT_TIMEOUT = 15;
    public static final int DEFAULT_POLLINGINTERVAL = 1;
    /**
     * Null for top-level wrappers. Besides being handed to the invocation handler, it is only read
     * in log messages.
     */
    private WebElement parent;
    /**
     * Stays null when one of the constructors without a name is used, so getElementName then
     * returns null.
     */
    private String elementName;

    /**
     * Casts the current driver on every call, so a driver that does not implement
     * JavascriptExecutor makes this throw ClassCastException.
     */
    protected JavascriptExecutor getJS() {

        return (JavascriptExecutor) provider.get();
    }

    public WrapElementImpl(String elementName, By by, int timeout, int pollingInterval, WebElement parent) {
        // The proxy implements only WebElement, so every WebElement method called on proxyElement
        // is routed to the handler rather than to a stored element.
        this.proxyElement = (WebElement) Proxy.newProxyInstance(
                WebElement.class.getClassLoader(),
                new Class[]{WebElement.class},
                new WebElementInvocationHandler(parent, by, timeout, pollingInterval));
        this.by = by;
        this.parent = parent;
        this.elementName = elementName;
    }

    public WrapElementImpl(String elementName, By by, int timeout, int pollingInterval) {
        this(elementName, by, timeout, pollingInterval, null);

    }

    /**
     * Uses the default timeout of 15 and polling interval of 1.
     */
    public WrapElementImpl(String elementName, By by, WebElement parent) {
        this.by = by;
        this.proxyElement = (WebElement) Proxy.newProxyInstance(
                WebElement.class.getClassLoader(),
                new Class[]{WebElement.class},
                new WebElementInvocationHandler(parent, by, DEFAULT_TIMEOUT, DEFAULT_POLLINGINTERVAL));
        this.parent = parent;
        this.elementName = elementName;
    }

    public WrapElementImpl(String elementName, By by) {
        this(elementName, by, null);
    }

    public WrapElementImpl(By by, int timeout, int pollingInterval, WebElement parent) {
        this.proxyElement = (WebElement) Proxy.newProxyInstance(
                WebElement.class.getClassLoader(),
                new Class[]{WebElement.class},
                new WebElementInvocationHandler(parent, by, timeout, pollingInterval));
        this.by = by;
        this.parent = parent;

    }

    public WrapElementImpl(By by, int timeout, int pollingInterval) {

        this(by, timeout, pollingInterval, null);
    }

    public WrapElementImpl(By by, WebElement parent) {
        this.by = by;
        this.proxyElement = (WebElement) Proxy.newProxyInstance(
                WebElement.class.getClassLoader(),
                new Class[]{WebElement.class},
                new WebElementInvocationHandler(parent, by, DEFAULT_TIMEOUT, DEFAULT_POLLINGINTERVAL));
        this.parent = parent;
    }

    public WrapElementImpl(By by) {
        this(by, null);
    }


    @Override
    public WebElement getWebElement() {
        log.info("Getting element by: {}  with driver: {} {} ...", by, provider.get(), parent != null ? "and parent: " + parent : "");
        // Unwraps the proxy to reach its handler and asks it directly for the element, so the
        // result is the found element rather than the proxy. Proxy.getInvocationHandler throws
        // IllegalArgumentException if proxyElement has been replaced by a non-proxy object.
        WebElement el = ((WebElementInvocationHandler) Proxy.getInvocationHandler(proxyElement)).findElement();
        log.info("Get element {}", el);
        return el;
    }

    @Override
    public boolean isDisplayed() {
        log.info("Check if element: {} is displayed...", by);
        // Like the other direct getters here, this call goes through the invocation handler rather
        // than to a cached element.
        boolean isDisplayed = proxyElement.isDisplayed();
        log.info("Element: {} ", isDisplayed ? " is displayed" : " isn't displayed");
        return isDisplayed;
    }

    @Override
    public String getTagName() {
        log.info("Getting tag name of element: {} ...", by);
        String tagName = proxyElement.getTagName();
        log.info("Get tag name: {}", tagName);
        return tagName;
    }

    @Override
    public String getElementName() {
        log.info("Getting element name of element: {}...", by);
        log.info("Get element name: {}", elementName);
        // Returns only the name given at construction, and no browser call is made.
        return elementName;

    }

    @Override
    public String getAttribute(String attribute) {
        log.info("Getting element attribute of element: {} ...", by);
        String elementAttribute = proxyElement.getAttribute(attribute);
        log.info("Get element attribute: {}", elementAttribute);
        return elementAttribute;
    }

    @Override
    public boolean isEnabled() {
        log.info("Check if element: {} is enabled...", by);
        boolean isEnabled = proxyElement.isEnabled();
        log.info("Element: {}", isEnabled ? " is enabled" : " isn't enabled");
        return isEnabled;
    }

    @Override
    public List<WebElement> findElements(By by) {
        log.info("Finding elements with locator by: {} ...", by);
        List<WebElement> elementsList = proxyElement.findElements(by);
        log.info("Find elements: {}", elementsList);
        return elementsList;
    }

    @Override
    public WebElement findElement(By by) {
        log.info("Finding element with locator by: {} ...", by);
        WebElement element = proxyElement.findElement(by);
        log.info("Find element: {}", element);
        return element;
    }

    @Override
    public WrapElement findWrapElement(String name, By by) {
        log.info("Wait for initialization of wrap element with by: {} and ancestor: {}", by, proxyElement);
        // Builds a child wrapper whose parent is this element's proxy, with the default timeout
        // and polling interval.
        return new WrapElementImpl(name, by, proxyElement);
    }

    @Override
    public <T extends WrapElement> T findWrapElement(String name, By by, ElementType elementType) {
        // A null elementType makes the switch throw NullPointerException. Because of the unchecked
        // cast, the caller's T must match the class chosen here, or the caller's assignment fails
        // with ClassCastException.
        switch (elementType) {
            case BUTTON:
                log.info("Wait for initialization of button element: {}  with by: {} and ancestor: {}", name, by, proxyElement);
                return (T) new ButtonImpl(name, by, proxyElement);
            case INPUT:
                log.info("Wait for initialization of input element: {} with by: {} and ancestor: {}", name, by, proxyElement);
                return (T) new InputImpl(name, by, proxyElement);
            case TABLE:
                log.info("Wait for initialization of table element: {} with by: {} and ancestor: {}", name, by, proxyElement);
                return (T) new TableImpl(name, by, proxyElement);
            case DEFAULT:
                log.info("Wait for initialization of wrap element: {} with by: {} and ancestor: {}", name, by, proxyElement);
                return (T) new WrapElementImpl(name, by, proxyElement);
            // Reached for any ElementType value other than the four above, and builds the same
            // plain wrapper as DEFAULT. Its log line reports the stored parent rather than the
            // proxy.
            default:
                log.info("Wait for initialization of wrap element: {}  with by: {} and ancestor: {}", name, by, parent);
                return (T) new WrapElementImpl(name, by, proxyElement);
        }
    }

    @Override
    public Point getLocation() {
        log.info("Getting location of element: {}...", by);
        Point location = proxyElement.getLocation();
        log.info("Location of element: {}", location);
        return location;
    }

    @Override
    public Dimension getSize() {
        log.info("Getting size of element: {}...", by);
        Dimension size = proxyElement.getSize();
        log.info("Size of element: {}", size);
        return size;
    }

    @Override
    public Rectangle getRect() {
        log.info("Getting rectangle of element: {}...", by);
        Rectangle rectangle = proxyElement.getRect();
        log.info("Rectangle of element: {}", rectangle);
        return rectangle;
    }

    @Override
    public String getCssValue(String css) {
        log.info("Getting css value of element: {}...", by);
        String cssValue = proxyElement.getCssValue(css);
        log.info("Css value of element: {}", cssValue);
        return cssValue;
    }


    @Override
    public void scrollToElement() {
        log.info("Trying to scroll to element: {}...", by);
        // scrollIntoView(true) aligns the element's top edge with the top of the visible area of
        // its scrollable ancestor.
        getJS().executeScript("arguments[0].scrollIntoView(true);", getWebElement());
    }


    @Override
    public void setFocus() {
        WebElement el = getWebElement();
        // Inputs get a SHIFT keystroke, which focuses them through the driver without typing a
        // character, and any other tag gets the DOM focus() call. The match is case-sensitive on
        // the tag name the driver returns.
        if ("input".equals(el.getTagName())) {
            log.info("Trying to set focus on element: {}...", by);
            el.sendKeys(Keys.SHIFT);
        } else {
            log.info("Trying to set focus on element: {}...", by);
            getJS().executeScript("arguments[0].focus();",
                    el);
        }
    }

    @Override
    public WebElement getParent() {
        log.info("Trying to get parent of element: {}...", by);
        // The script returns the DOM parentNode, which comes back as a plain WebElement, not a
        // wrapper, so it carries none of this class's waiting or logging.
        return (WebElement) getJS().executeScript("return arguments[0].parentNode;", getWebElement());
    }


    @Override
    public String getInnerText() {
        log.info("Trying to get inner text of element: {}...", by);
        // If the script result is null, toString throws NullPointerException. Any other result is
        // turned into its string form.
        return getJS().executeScript("return  arguments[0].innerText;", getWebElement()).toString();
    }

    @Override
    public void click() {
        log.info("Clicking on {}...", by);
        proxyElement.click();
        log.info("Element is clicked");
    }

    @Override
    public void setBorderHighlight() {
        log.info("Setting border highlight for element: {}...", by);
        // Setting the style attribute replaces the element's whole inline style, so any earlier
        // inline styling is dropped in favour of the 5px red border.
        getJS().executeScript("arguments[0].setAttribute('style', arguments[1]);",
                getWebElement(), "border: 5px solid red;");
        log.info("Highlight is set for element: {}", this);
    }


    /**
     * Searches the whole page through the driver, never under a parent, and uses its own wait
     * rather than the proxy's.
     */
    public static boolean exists(By defElementBy) {
        log.info("Checking if exists element with locator by: {}...", defElementBy);
        boolean exists = false;
        try {
            // With a 15-second timeout and 1-second polling, a missing element is retried roughly
            // 15 times. It costs about 15 seconds before the timeout is caught below and false is
            // returned.
            FluentWait<WebDriver> wait = new FluentWait(provider.get())
                    .withTimeout(Duration.ofSeconds(DEFAULT_TIMEOUT))
                    .pollingEvery(Duration.ofSeconds(DEFAULT_POLLINGINTERVAL))
                    .ignoring(NoSuchElementException.class);

            WebElement element = wait.until(ExpectedConditions.presenceOfElementLocated(defElementBy));
            // presenceOfElementLocated succeeds once the element is in the DOM, even if it is
            // hidden, and until either returns it or throws.
            exists = element != null;

        } catch (Exception ignored) {
            // element did not appear within the timeout
        }
        // This message is logged on both outcomes, so only the returned value tells whether the
        // element was found.
        log.info("Element exists with locator by: {}", defElementBy);
        return exists;
    }
}
