package com.cyleto.webdriver;

import com.cyleto.Browser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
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
    private static final Logger log = LogManager.getLogger(WebDriverProvider.class);
    private static final WebDriverProvider instance = new WebDriverProvider();
    private WebDriver driver;

    private WebDriverProvider() {
    }

    public static WebDriverProvider getInstance() {
        return instance;
    }

    public synchronized WebDriver get() {
        if (driver == null) {
            Browser browser = Browser.valueOf(System.getProperty("browser", Browser.CHROME.name()));
            log.info("Starting driver for browser: {}...", browser);
            switch (browser) {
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
