package com.cyleto.proxy;

import com.cyleto.webdriver.WebDriverProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Locates the element afresh on every call, beneath the parent when there is one and else from
 * the page root, waiting up to timeout seconds and polling every pollingInterval seconds, then
 * hands the call on to the element it found.
 */
public class WebElementInvocationHandler implements InvocationHandler {
    private final WebElement parent;
    private final By by;
    private final int timeout;
    private final int pollingInterval;

    public WebElementInvocationHandler(WebElement parent, By by, int timeout, int pollingInterval) {
        this.parent = parent;
        this.by = by;
        this.timeout = timeout;
        this.pollingInterval = pollingInterval;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        WebElement element = findElement();
        try {
            return method.invoke(element, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * The waiting lookup behind every call; the wrappers' getWebElement uses it too.
     */
    public WebElement findElement() {
        SearchContext context = parent != null ? parent : WebDriverProvider.getInstance().get();
        return new FluentWait<>(context)
                .withTimeout(Duration.ofSeconds(timeout))
                .pollingEvery(Duration.ofSeconds(pollingInterval))
                .ignoring(NoSuchElementException.class)
                .until(searchContext -> searchContext.findElement(by));
    }
}
