package com.cyleto.webdriver;

import com.cyleto.Browser;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Holds the one WebDriver of the run. It is started on the first call of get() for the
 * {@link Browser} named by the system property "browser" (CHROME when unset); REMOTE connects to
 * the WebDriver endpoint in the system property "remote.url".
 */
public class WebDriverProvider {
    private static final WebDriverProvider instance = new WebDriverProvider();
    private WebDriver driver;

    private WebDriverProvider() {
    }

    public static WebDriverProvider getInstance() {
        return instance;
    }

    public synchronized WebDriver get() {
        if (driver == null) {
            switch (Browser.valueOf(System.getProperty("browser", Browser.CHROME.name()))) {
                case FIREFOX:
                    driver = new FirefoxDriver();
                    break;
                case EDGE:
                    driver = new EdgeDriver();
                    break;
                case REMOTE:
                    driver = RemoteWebDriver.builder().oneOf(new ChromeOptions())
                            .address(System.getProperty("remote.url")).build();
                    break;
                default:
                    driver = new ChromeDriver();
            }
        }
        return driver;
    }
}
