package com.velvelio.carfriend.util;

import android.content.Context;

import com.velvelio.carfriend.fragment.IntroductionFragment;
import com.velvelio.carfriend.model.FaultDetectionItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The data of the fault-detection and component-introduction tables, which the assets keep
 * encrypted (tables/encfd, tables/encintro).
 */
public final class FaultDetectionData {

    private FaultDetectionData() {
    }

    /** The faults of the fault detection table (tables/encfd) in the table's order, once load has read it. */
    public static ArrayList<FaultDetectionItem> items = new ArrayList<>();

    /**
     * Reads the fault detection table: per fault its title (the fault), content (its causes) and
     * tag elements (the ids of the car components it concerns). The table is encrypted and can't
     * be read (see AppUtils.decrypt), which leaves the list empty.
     */
    public static void load(Context context) {
        items = new ArrayList<>();
        try (InputStream in = context.getAssets().open("tables/encfd")) {
            Document doc = AppUtils.parseXml(AppUtils.decrypt(AppUtils.readStream(in), getKey()));
            NodeList titles = doc.getElementsByTagName("title");
            NodeList contents = doc.getElementsByTagName("content");
            for (int i = 0; i < titles.getLength(); i++) {
                FaultDetectionItem item = new FaultDetectionItem(i + 1, titles.item(i).getTextContent(),
                        contents.item(i).getTextContent(), 0, false);
                NodeList tags = ((Element) titles.item(i).getParentNode()).getElementsByTagName("tag");
                for (int j = 0; j < tags.getLength(); j++) {
                    item.getTagIds().add(Integer.parseInt(tags.item(j).getTextContent().trim()));
                }
                items.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Adds the name of the tag: the title of the car component (introduction entry, 1-based id) it is. */
    public static void addTagName(ArrayList<String> names, int tagId) {
        if (IntroductionFragment.introductions.isEmpty()) {
            IntroductionFragment.loadIntroductions(AppUtils.appContext);
        }
        if (tagId >= 1 && tagId <= IntroductionFragment.introductions.size()) {
            names.add(IntroductionFragment.introductions.get(tagId - 1).getTitle());
        }
    }

    /**
     * The key the encrypted tables are decrypted with. The key is not in the code (the tables stay
     * hidden, see AppUtils.decrypt), so it is blank, as the code's other key literals are.
     */
    public static String getKey() {
        return "";
    }
}
