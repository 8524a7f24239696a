// Stand-in for the jSoup wrapper library: hands on to org.jsoup.
package uk.co.gingerscrack.jSoup;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import anywheresoftware.b4a.objects.collections.List;

public class jSoup {
    /** The outer HTML of each element whose attribute attr is value. */
    public static List getElementsByAttributeValue(String html, String attr, String value) {
        List l = new List();
        l.Initialize();
        for (Element e : Jsoup.parse(html).getElementsByAttributeValue(attr, value))
            l.Add(e.outerHtml());
        return l;
    }

    /** The attribute attr of each element the CSS selector picks. */
    public static List selectorElementAttr(String html, String cssSelector, String attr) {
        List l = new List();
        l.Initialize();
        for (Element e : Jsoup.parse(html).select(cssSelector))
            l.Add(e.attr(attr));
        return l;
    }
}
