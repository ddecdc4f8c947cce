/*
 * Drives the shared browser through the wrappers from start to end and prints each result instead
 * of asserting it.
 */
package com.cyleto;

import com.cyleto.webdriver.WebDriverProvider;
import com.cyleto.webelement.ButtonImpl;
import com.cyleto.webelement.ElementType;
import com.cyleto.webelement.InputImpl;
import com.cyleto.webelement.WrapElement;
import com.cyleto.webelement.WrapElementImpl;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

/**
 * Opens the test page, types into an input, reads a button's value, clicks it and checks which
 * elements exist.
 */
public class Example {

    public static void main(String[] args) {
        // The first get() starts the browser chosen by the system property; this same driver is
        // the one quit below.
        WebDriver driver = WebDriverProvider.getInstance().get();
        try {
            // The page must be on the classpath, or getResource returns null and toString throws.
            driver.get(Example.class.getResource("/page.html").toString());
            WrapElement container = new WrapElementImpl("container b", By.id("b"));

            // The generic findWrapElement lets ElementType.INPUT yield an InputImpl with no cast.
            InputImpl input = container.findWrapElement("input", By.tagName("input"), ElementType.INPUT);
            input.setText("typed by the example");
            System.out.println("input value: " + input.getAttribute("value"));

            ButtonImpl button = container.findWrapElement("button", By.tagName("button"), ElementType.BUTTON);
            System.out.println("button value: " + button.getValue());
            button.click();
            System.out.println("after click: " + new WrapElementImpl("out", By.id("out")).getInnerText());

            // exists is static and takes only a locator; #missing is absent, so it prints false.
            System.out.println("exists #out: " + WrapElementImpl.exists(By.id("out")));
            System.out.println("exists #missing: " + WrapElementImpl.exists(By.id("missing")));
        } finally {
            // Quitting in finally closes the browser even when a lookup times out or a step
            // throws.
            driver.quit();
        }
    }
}
