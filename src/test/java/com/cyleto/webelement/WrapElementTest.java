/*
 * Exercises the wrappers against one browser: each test reloads page.html first, so clicks, typing
 * and styles from one test do not carry into the next. The driver field and the @AfterAll quit
 * both go through the provider's single instance. Element reads are expected to wait through late
 * elements and to end in TimeoutException when one never appears.
 */
package com.cyleto.webelement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.webdriver.WebDriverProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;

/**
 * One test a job, against the page under src/test/resources in the browser that WebDriverProvider
 * starts. The provider keeps one driver for the whole run, so it is quit once, at the end.
 */
class WrapElementTest {
    /**
     * JUnit builds a new instance per test, but each gets the same cached driver.
     */
    private final WebDriver driver = WebDriverProvider.getInstance().get();
    private final WrapElement containerB = new WrapElementImpl("container b", By.id("b"));

    @BeforeEach
    void openPage() {
        // Reloading undoes DOM changes from earlier tests, such as the click text or the border
        // style.
        driver.get(getClass().getResource("/page.html").toString());
    }

    /**
     * Static because per-method lifecycle requires it; get() would start a browser here only if no
     * test had run.
     */
    @AfterAll
    static void quit() {
        WebDriverProvider.getInstance().get().quit();
    }

    /**
     * Reads page state the wrappers do not expose, such as the focused element or the scroll
     * offset.
     */
    private Object script(String script) {
        return ((JavascriptExecutor) driver).executeScript(script);
    }

    @Test
    void startsTheNamedBrowserOnce() {
        // Passes only when the browser property is unset or CHROME; REMOTE yields a
        // RemoteWebDriver and fails this check.
        assertInstanceOf(ChromeDriver.class, WebDriverProvider.getInstance().get());
        assertSame(driver, WebDriverProvider.getInstance().get());
    }

    @Test
    void readsThroughTheWaitingProxy() {
        // The #late lookup is retried until the span can be found or the wait runs out.
        assertEquals("span", new WrapElementImpl("late", By.id("late")).getTagName());

        WrapElement out = new WrapElementImpl("out", By.id("out"));
        assertEquals("p", out.getTagName());
        assertEquals("out", out.getAttribute("id"));
        assertTrue(out.isEnabled() && out.isDisplayed());
        assertTrue(out.getSize().getHeight() > 0);
        // getCssValue returns the computed colour, which the browser reports in rgba form.
        assertEquals("rgba(0, 128, 0, 1)", out.getCssValue("color"));

        long start = System.currentTimeMillis();
        // With these short wait settings the absent #missing must end in TimeoutException, and the
        // elapsed-time check bounds the wait under 5 s.
        assertThrows(TimeoutException.class, () -> new WrapElementImpl(By.id("missing"), 1, 1).getTagName());
        assertTrue(System.currentTimeMillis() - start < 5000);
    }

    @Test
    void clickChangesThePage() {
        new WrapElementImpl("button b", By.cssSelector("#b button")).click();
        // Reads through the plain driver so the check does not rely on the wrapper code under
        // test.
        assertEquals("clicked", driver.findElement(By.id("out")).getText());
    }

    @Test
    void findsChildrenBeneathTheirContainer() {
        // Reads B, not the first .item on the page, whose parent is #a, so the search starts at
        // the container.
        assertEquals("B", containerB.findWrapElement("item", By.className("item")).getInnerText());
        // Chaining scopes twice: the .item inside .inner reads B2.
        assertEquals("B2", containerB.findWrapElement("inner", By.className("inner"))
                .findWrapElement("item", By.className("item")).getInnerText());
        // Both .item elements beneath #b count, the direct one and the one inside .inner.
        assertEquals(2, containerB.findElements(By.className("item")).size());
    }

    @Test
    void buildsTheTypedChildren() {
        WrapElement input = containerB.findWrapElement("input", By.tagName("input"), ElementType.INPUT);
        WrapElement button = containerB.findWrapElement("button", By.tagName("button"), ElementType.BUTTON);
        WrapElement table = containerB.findWrapElement("table", By.tagName("table"), ElementType.TABLE);
        WrapElement plain = containerB.findWrapElement("item", By.className("item"), ElementType.DEFAULT);
        assertInstanceOf(InputImpl.class, input);
        assertInstanceOf(ButtonImpl.class, button);
        assertInstanceOf(TableImpl.class, table);
        // Exact class check, since TableImpl extends WrapElementImpl and an instance check could
        // not tell DEFAULT apart.
        assertEquals(WrapElementImpl.class, plain.getClass());
        assertEquals("input-b", input.getAttribute("id"));
        assertEquals("B", button.getInnerText());
        assertEquals("table-b", table.getAttribute("id"));
        assertEquals("B", plain.getInnerText());
    }

    @Test
    void editsText() {
        InputImpl input = containerB.findWrapElement("input", By.tagName("input"), ElementType.INPUT);
        // setText replaces and addText appends, so the value goes from new to new more, then to
        // empty after clearText.
        input.setText("new");
        assertEquals("new", input.getAttribute("value"));
        input.addText(" more");
        assertEquals("new more", input.getAttribute("value"));
        input.clearText();
        assertEquals("", input.getAttribute("value"));

        assertTrue(input.isEditable());
        InputImpl disabled = new WrapElementImpl("body", By.tagName("body"))
                .findWrapElement("off", By.id("off"), ElementType.INPUT);
        assertFalse(disabled.isEditable());
    }

    @Test
    void readsAButtonsValue() {
        ButtonImpl button = containerB.findWrapElement("button", By.tagName("button"), ElementType.BUTTON);
        // getValue gives the value attribute b, while the inner text is B.
        assertEquals("b", button.getValue());
    }

    @Test
    void runsTheScriptHelpers() {
        WrapElement out = new WrapElementImpl("out", By.id("out"));
        assertEquals("ready", out.getInnerText());
        // The first .item on the page lies in #a.
        assertEquals("a", new WrapElementImpl("item", By.className("item")).getParent().getAttribute("id"));

        out.setBorderHighlight();
        // Compares the whole style string, so the highlight must be the only inline style on #out.
        assertEquals("border: 5px solid red;", out.getAttribute("style"));

        new WrapElementImpl("input b", By.id("input-b")).setFocus();
        assertEquals("input-b", script("return document.activeElement.id"));
        containerB.findWrapElement("button", By.tagName("button")).setFocus();
        // The button is identified by its value, b, through the page's active element.
        assertEquals("b", script("return document.activeElement.value"));

        new WrapElementImpl("far", By.id("far")).scrollToElement();
        // Cast through Number because executeScript may return a Long or a Double for the offset.
        assertTrue(((Number) script("return window.scrollY")).doubleValue() > 0);
    }

    @Test
    void existsWaitsForPresence() {
        assertTrue(WrapElementImpl.exists(By.id("out")));
        // Absence must give false rather than a thrown TimeoutException.
        assertFalse(WrapElementImpl.exists(By.id("missing")));
    }
}
