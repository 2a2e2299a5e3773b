/*
 * openAsset gives a stream, and parseProvinces or parseCities reads it; each parse closes the
 * stream, so every call needs a fresh one. A city belongs to the province whose index equals its
 * provinceId. Both lists keep document order, because getElementsByTagName returns matches in that
 * order at any depth.
 */
package dalnemex.android.tool;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import dalnemex.android.model.City;
import dalnemex.android.model.IndexedTitle;

/**
 * Reads the area picker's lists from assets:
 * Provinces.xml {@code <Provinces><Province ID="1" ProvinceName="北京市"/>...</Provinces>} and
 * Cities.xml {@code <Cities><City ID="1" CityName="北京市" PID="1"/>...</Cities>}.
 */
public class AreaLoader {

    public InputStream openAsset(Context context, String name) throws IOException {
        return context.getAssets().open(name);
    }

    /** The provinces in file order: title = name, index = ID. */
    public ArrayList<IndexedTitle> parseProvinces(InputStream in)
            throws IOException, ParserConfigurationException, SAXException {
        ArrayList<IndexedTitle> provinces = new ArrayList<IndexedTitle>();
        NodeList nodes = parse(in, "Province");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            IndexedTitle province = new IndexedTitle();
            // A missing ID attribute reads as an empty string, and Integer.parseInt then throws
            // NumberFormatException, which is unchecked and not in the throws list.
            province.setIndex(Integer.parseInt(e.getAttribute("ID")));
            province.setTitle(e.getAttribute("ProvinceName"));
            provinces.add(province);
        }
        return provinces;
    }

    /** The cities in file order: title = name, index = ID, provinceId = PID. */
    public ArrayList<City> parseCities(InputStream in)
            throws IOException, ParserConfigurationException, SAXException {
        ArrayList<City> cities = new ArrayList<City>();
        NodeList nodes = parse(in, "City");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            City city = new City();
            city.setIndex(Integer.parseInt(e.getAttribute("ID")));
            city.setTitle(e.getAttribute("CityName"));
            // PID is parsed the same way, so a city without PID fails the whole parse rather than
            // getting a default province.
            city.setProvinceId(Integer.parseInt(e.getAttribute("PID")));
            cities.add(city);
        }
        return cities;
    }

    private static NodeList parse(InputStream in, String tag)
            throws IOException, ParserConfigurationException, SAXException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(tag);
        } finally {
            // Closed in finally, so the stream is released even when parsing throws.
            in.close();
        }
    }
}
