/*
 * Translates dotted customization keys into property names from a fixed table built once per
 * instance. Most entries map to plain names. Colour settings map to color-N, and gradient settings
 * map to gradient-N-start, -end or -orientation, with the number grouping the three parts of one
 * gradient. After the constructor the table is only read, through getPropertyKey, which throws
 * rather than return nothing for a key it lacks.
 */
package com.bridelin.customization;

import com.bridelin.util.StringUtils;

import java.util.Hashtable;

public class CustomizationKeyPropertyKeyMap
{

  /**
   * Hashtable rejects null keys, so a null lookup fails with NullPointerException.
   */
  private final Hashtable<String, String> _map = new Hashtable<String, String>();

  /**
   * Each put replaces any earlier value for the same key, so every customization key must appear
   * only once.
   */
  public CustomizationKeyPropertyKeyMap()
  {
    _map.put("option.language", "Language");
    _map.put("screen.mainmenu.title.text", "MainMenuTitle");
    _map.put("option.autosync", "AutosyncInterval");
    _map.put("option.minimize", "MinimizedInterval");
    _map.put("option.ringtone", "RingtoneEnabled");
    _map.put("option.push", "Push");
    _map.put("option.minSearchItems", "MinSearchItems");
    _map.put("option.codepage", "EncodingCodepage");
    _map.put("option.mainmenu.style", "MainMenuStyle");
    _map.put("option.category.style", "CategoryStyle");
    _map.put("option.mainmenu.style.variable", "MainMenuStyleVariable");
    _map.put("option.category.style.variable", "CategoryStyleVariable");
    _map.put("option.proxy.server", "Proxy");
    _map.put("option.proxy.port", "ProxyPort");
    _map.put("option.proxy.user", "ProxyUser");
    _map.put("option.proxy.password", "ProxyPassword");
    _map.put("option.proxy.disabled", "ProxyDisabled");
    _map.put("option.moveletcount", "MoveletCount");
    _map.put("screen.movelet.table.zebraStriping", "MoveletTableZebraStriping");
    _map.put("screen.barcode.assumeGS1", "BarcodeAssumeGS1");
    // Colour ids run from 0 to 21 in order, e.g. screen.header.text.color becomes color-2. Two
    // keys sharing an id would resolve to the same property.
    _map.put("screen.body.highlight.warning.color", getColorPropertyString((short) 0));
    _map.put("screen.body.highlight.error.color", getColorPropertyString((short) 1));
    _map.put("screen.header.text.color", getColorPropertyString((short) 2));
    _map.put("screen.body.standard.text.color", getColorPropertyString((short) 3));
    _map.put("screen.body.question.text.color", getColorPropertyString((short) 4));
    _map.put("screen.body.separator.color", getColorPropertyString((short) 5));
    _map.put("screen.body.select.color", getColorPropertyString((short) 6));
    _map.put("screen.footer.text.color", getColorPropertyString((short) 7));
    _map.put("screen.body.edittext.text.color", getColorPropertyString((short) 8));
    _map.put("screen.body.edittext.selected.color", getColorPropertyString((short) 9));
    _map.put("screen.body.edittext.textmarker.color", getColorPropertyString((short) 10));
    _map.put("screen.calendar.appointment.color", getColorPropertyString((short) 11));
    _map.put("screen.calendar.border.color", getColorPropertyString((short) 12));
    _map.put("screen.body.button.color", getColorPropertyString((short) 13));
    _map.put("screen.body.button.text.color", getColorPropertyString((short) 14));
    _map.put("screen.body.spacer.line.color", getColorPropertyString((short) 15));
    _map.put("screen.body.spacer.text.color", getColorPropertyString((short) 16));
    _map.put("screen.gridview.moveletcount.color", getColorPropertyString((short) 17));
    _map.put("screen.movelet.table.row.color.even", getColorPropertyString((short) 18));    
    _map.put("screen.movelet.table.row.color.odd", getColorPropertyString((short) 19));
    _map.put("screen.pdf.background.color", getColorPropertyString((short) 20));
    _map.put("screen.body.edittext.error.color", getColorPropertyString((short) 21));    
    // Gradient ids group three keys each: 0 header, 1 body, 2 footer, 3 searchbar and 4
    // quicklaunch. For example, screen.footer.color.end becomes gradient-2-end.
    _map.put("screen.header.color.start", getGradientStartPropertyString((short) 0));
    _map.put("screen.header.color.end", getGradientEndPropertyString((short) 0));
    _map.put("screen.header.color.orientation", getGradientOrientationPropertyString((short) 0));
    _map.put("screen.body.color.start", getGradientStartPropertyString((short) 1));
    _map.put("screen.body.color.end", getGradientEndPropertyString((short) 1));
    _map.put("screen.body.color.orientation", getGradientOrientationPropertyString((short) 1));
    _map.put("screen.footer.color.start", getGradientStartPropertyString((short) 2));
    _map.put("screen.footer.color.end", getGradientEndPropertyString((short) 2));
    _map.put("screen.footer.color.orientation", getGradientOrientationPropertyString((short) 2));
    _map.put("screen.searchbar.color.start", getGradientStartPropertyString((short) 3));
    _map.put("screen.searchbar.color.end", getGradientEndPropertyString((short) 3));
    _map.put("screen.searchbar.color.orientation", getGradientOrientationPropertyString((short) 3));
    _map.put("screen.quicklaunch.color.start", getGradientStartPropertyString((short) 4));
    _map.put("screen.quicklaunch.color.end", getGradientEndPropertyString((short) 4));
    _map.put("screen.quicklaunch.color.orientation", getGradientOrientationPropertyString((short) 4));
    // Font and alignment settings go back to plain names. Only the header, the question text and
    // the footer buttons have them, and the footer buttons have no alignment entry.
    _map.put("screen.header.text.alignment", "HeaderTextAlignment");
    _map.put("screen.header.text.fontstyle", "HeaderTextFontStyle");
    _map.put("screen.header.text.fontsize", "HeaderTextFontSize");
    _map.put("screen.body.question.text.alignment", "QuestionTextAlignment");
    _map.put("screen.body.question.text.fontstyle", "QuestionTextFontStyle");
    _map.put("screen.body.question.text.fontsize", "QuestionTextFontSize");
    _map.put("screen.footer.back.text.fontstyle", "BackTextFontStyle");
    _map.put("screen.footer.back.text.fontsize", "BackTextFontSize");
    _map.put("screen.footer.ok.text.fontstyle", "OkTextFontStyle");
    _map.put("screen.footer.ok.text.fontsize", "OkTextFontSize");
  }

  /**
   * The short id is concatenated in decimal, so (short) 5 yields color-5.
   */
  private static String getColorPropertyString(short colorId)
  { return "color-" + colorId; }

  /**
   * Builds the start key of one gradient, e.g. id 3 gives gradient-3-start; the end and
   * orientation builders below follow the same pattern.
   */
  private static String getGradientStartPropertyString(short gradientId)
  { return "gradient-" + gradientId + "-start"; }

  private static String getGradientEndPropertyString(short gradientId)
  { return "gradient-" + gradientId + "-end"; }

  private static String getGradientOrientationPropertyString(short gradientId)
  { return "gradient-" + gradientId + "-orientation"; }

  /**
   * Looks up the mapped property name and returns it only if StringUtils.isEmptyString does not
   * flag it. Otherwise it throws a plain checked Exception naming the requested key, so callers
   * must catch or declare Exception.
   */
  public String getPropertyKey(String customizationKey) throws Exception
  {
    String ret = _map.get(customizationKey);
    if (StringUtils.isEmptyString(ret))
      throw new Exception("There exists no property key mapping for customizationKey=" + customizationKey);
    return ret;
  }

}
