/*
 * Downloads updated translations in the background and installs them into the user's locale folder
 * and the web server's language XML files. run starts a worker thread, which then runs three
 * checks in order. The two checkForUpdates calls, for the language and for language plus country,
 * each fetch a list of changed module jars. Each listed module's strings are written as properties
 * bundles under the temp folder and then packed by createJarArchive into a locale jar.
 * checkForWSUpdates merges web-server strings into an XML file. Progress goes to an optional
 * PropertyChangeListener as events. The worker thread alone sets the shared flags needToUpdate and
 * moduleFetchFailed, which decide the restart prompt and whether the last-update date is saved.
 */
package org.pelvabex.ksenia.localization.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.prefs.Preferences;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.pelvabex.ksenia.communication.Installer;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.NotifyDescriptor;
import org.openide.awt.NotificationDisplayer;
import org.openide.modules.InstalledFileLocator;
import org.openide.modules.Places;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class LanguageUpdateRunnable implements Runnable {

    public static final String PROP_L10N_STARTING = "L10NStarting";
    public static final String PROP_L10N_UPDATE = "L10NUpdate";
    public static final String PROP_L10N_UPDATE_LIMITS = "L10NUpdateLimits";
    public static final String PROP_L10N_STOPPING = "L10NStopping";
    /**
     * Temp folder path with a trailing separator, so package paths and bundle names can be
     * appended to it directly.
     */
    private final String tmpDir = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath() + File.separator;
    private final String brandingToken = NbBundle.getBranding();
    private boolean testLocalization = false;
    /**
     * Set whenever any module is listed for update; it triggers cache deletion, the restart
     * notification and saving the date.
     */
    private boolean needToUpdate = false;
    /**
     * Set only when fetching a single module's strings fails; it stops the last-update date from
     * advancing, so those modules are requested again next time.
     */
    private boolean moduleFetchFailed = false;
    private String lastUpdateString = null;
    private File modulesLocaleDir = null;
    private File wsXmlFolder = null;
    private PropertyChangeListener pcl = null;

    public LanguageUpdateRunnable(boolean testLocalization, PropertyChangeListener pcl) {
        this.testLocalization = testLocalization;
        this.pcl = pcl;
    }

    /**
     * Events are delivered on the worker thread; a null listener makes every event a no-op.
     */
    private void fireChange(String prop, Object oldValue, Object newValue) {
        if (null != pcl) {
            pcl.propertyChange(new PropertyChangeEvent(this, prop, oldValue, newValue));
        }
    }

    @Override
    public void run() {
        // The work runs on a separate thread, so run returns at once after t.start().
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                //Feedback to ui
                fireChange(PROP_L10N_STARTING, 0, 1); // Numbers don't matter, only the event itself

                // Locale jars go to modules/locale under the netbeans.user folder, or under the
                // user's home if that property is unset.
                modulesLocaleDir = new File(System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "modules" + File.separator + "locale");
                if (!modulesLocaleDir.exists()) {
                    modulesLocaleDir.mkdirs();
                }

                wsXmlFolder = InstalledFileLocator.getDefault().locate("modules" + File.separator + "lib" + File.separator + "webserver" + File.separator + "src" + File.separator + "language", "org.pelvabex.ksenia.lares.webserver", false);

                Preferences preferences = NbPreferences.root();
                // Defaults to the epoch on the first run, so every module is requested; spaces
                // become %20 because the value is placed raw into a URL query.
                lastUpdateString = preferences.get("lastUpdateDate", "1970-01-01 00:00:00").replace(" ", "%20");
                // Runs twice for the default locale: for it_IT the first pass writes language-only
                // bundles (suffix it), the second writes it_IT bundles.
                checkForUpdates(Locale.getDefault().getLanguage());
                checkForUpdates(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());

                // Locale.toString gives names such as it_IT, so the file read is
                // languageString_it_IT.xml.
                checkForWSUpdates(Locale.getDefault().toString());

                //Poll for update status and notify
                if (needToUpdate == true) {

                    // Delete the platform's caches (in its cache folder), so the next start finds the new locale jars
                    WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                        @Override
                        public void run() {
                            // Each entry in the platform cache folder is deleted once the UI is
                            // ready, so the next start finds the new locale jars.
                            for (File resourceCache : Places.getCacheDirectory().listFiles()) {
                                resourceCache.delete();
                            }
                        }
                    });

                    NotificationDisplayer.getDefault().notify(
                            NbBundle.getMessage(Installer.class, "Aggiornamentiperlelinguedisponibili"),
                            KseniaGraphicProvider.getDefault().loadIcon("firmware_update.png"),
                            NbBundle.getMessage(Installer.class, "LangUpdatesFound"),
                            new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            NotifyDescriptor.Confirmation conf = new NotifyDescriptor.Confirmation(
                                    NbBundle.getMessage(Installer.class, "DLG_NewLanguageUpdates"),
                                    NbBundle.getMessage(Installer.class, "DLG_Warning"),
                                    NotifyDescriptor.YES_NO_OPTION);

                            // Only a YES answer restarts; the new jars are not used before that.
                            if (DialogDisplayer.getDefault().notify(conf).equals(DialogDescriptor.YES_OPTION)) {
                                LifecycleManager.getDefault().markForRestart();
                                LifecycleManager.getDefault().exit();
                            }
                        }
                    });

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The current time becomes the next lastUpdateDate, in the same format as the
                    // default read above.
                    if (!moduleFetchFailed) {
                        preferences.put("lastUpdateDate", simpleDateFormat.format(new Date()));
                    }

                }

                //Notify finished
                fireChange(PROP_L10N_STOPPING, 0, 1);

                // Cleared after the stopping event so the listener gets no later events and is not
                // kept referenced.
                pcl = null;

            }
        });

        t.start();

    }

    private void checkForUpdates() {
        checkForUpdates("", "");
    }

    private void checkForUpdates(String languageCode) {
        checkForUpdates(languageCode, "");
    }

    /**
     * Works in two phases: first download every listed module's strings into memory, grouped
     * module → package → key → value, then write one properties file per package and one jar per
     * module. A failure on the module list returns before needToUpdate is set. A failure on a
     * single module sets moduleFetchFailed and returns before anything is written. Progress events
     * come in both phases: a limits event with the module count, then one update per module, then
     * per module a limits event with its package count and one update per package.
     */
    private void checkForUpdates(String languageCode, String countryCode) {

        try {
            InputStream httpResponseStream = null;
            try {
                httpResponseStream = httpGet("http://localization-tool.example/LocalizationServicesBasis16/services/TranslationService/modulesToUpdate.php?lastUpdateDate=" + lastUpdateString + "&languageCode=" + languageCode + "&countryCode=" + countryCode + "&testLocalization=" + testLocalization);
            } catch (IOException ioex) {
                System.err.println("Errore comunicazione: " + ioex.getMessage());
                return;
            }

            JSONParser responseParser = new JSONParser();
            // The response is a JSON array of module jar names.
            JSONArray responseJSON = (JSONArray) responseParser.parse(new InputStreamReader(httpResponseStream, StandardCharsets.UTF_8));

            // To load in memory the localized strings and then to write them quickly in one go
            HashMap<String, HashMap<String, HashMap<String, String>>> localizedEntries = new HashMap<String, HashMap<String, HashMap<String, String>>>();

            // loop first to get all the the localization strings
            Iterator modulesIterator = responseJSON.iterator();
            // Set max progress limit
            fireChange(PROP_L10N_UPDATE_LIMITS, 0, responseJSON.size());
            while (modulesIterator.hasNext()) {
                needToUpdate = true;
                HashMap<String, HashMap<String, String>> localizedModule = new HashMap<String, HashMap<String, String>>();

                String module = modulesIterator.next().toString();

                httpResponseStream = null;
                try {
                    httpResponseStream = httpGet("http://localization-tool.example/LocalizationServicesBasis16/services/TranslationService/getNewStrings.php?jar_name=" + module + "&languageCode=" + languageCode + "&countryCode=" + countryCode + "&testLocalization=" + testLocalization);
                } catch (IOException ioex) {
                    System.err.println("Errore comunicazione: " + ioex.getMessage());
                    moduleFetchFailed = true;
                    return;
                }
                // Each element is an object with package, stringkey and stringkey_value; duplicate
                // keys in one package keep the last value.
                JSONArray newStringsResponse = (JSONArray) responseParser.parse(new InputStreamReader(httpResponseStream, StandardCharsets.UTF_8));
                ListIterator<JSONObject> newStringsIterator = newStringsResponse.listIterator();
                while (newStringsIterator.hasNext()) {
                    JSONObject newStringObject = newStringsIterator.next();
                    String packageName = newStringObject.get("package").toString();
                    String stringKey = newStringObject.get("stringkey").toString();
                    String value = newStringObject.get("stringkey_value").toString();
                    if (!localizedModule.containsKey(packageName)) {
                        localizedModule.put(packageName, new HashMap<String, String>());
                    }
                    localizedModule.get(packageName).put(stringKey, value);
                }

                localizedEntries.put(module, localizedModule);
                fireChange(PROP_L10N_UPDATE, 0, 1);
            }

            for (Map.Entry<String, HashMap<String, HashMap<String, String>>> localizedModule : localizedEntries.entrySet()) {

                ArrayList<File> toBeJaredList = new ArrayList<File>();
                // Creates jar file
                String jarName = localizedModule.getKey();
                // Names containing a .. path segment are skipped, so the jar and bundle paths
                // cannot leave their target folders.
                if (!hasNoParentReference(jarName)) {
                    System.err.println("Invalid module name: " + jarName);
                    continue;
                }
                fireChange(PROP_L10N_UPDATE_LIMITS, 0, localizedModule.getValue().entrySet().size());
                for (Map.Entry<String, HashMap<String, String>> localizedPackage : localizedModule.getValue().entrySet()) {

                    // Creates bundle file
                    if (!hasNoParentReference(localizedPackage.getKey())) {
                        System.err.println("Invalid package name: " + localizedPackage.getKey());
                        continue;
                    }
                    StringBuilder bundleBuilder = new StringBuilder();
                    // With branding b, language it and country IT this gives
                    // Bundle_b_it_IT.properties; with an empty country it gives
                    // Bundle_b_it.properties.
                    String bundleFileName = "Bundle_" + brandingToken + "_" + ((languageCode.isEmpty() == false && countryCode.isEmpty() == false) ? (languageCode + "_" + countryCode) : languageCode + countryCode) + ".properties";

                    // The package string is concatenated straight onto the temp folder and the
                    // file name, so its separators decide the folder layout inside the jar.
                    File bundleFile = new File(tmpDir + localizedPackage.getKey() + bundleFileName);
                    bundleFile.getParentFile().mkdirs();
                    for (Map.Entry<String, String> localizedStrings : localizedPackage.getValue().entrySet()) {
                        bundleBuilder.append(localizedStrings.getKey()).append("=").append(getEncoded(localizedStrings.getValue())).append("\n");
                    }

                    FileWriter bundleWriter = new FileWriter(bundleFile);
                    bundleWriter.write(bundleBuilder.toString());
                    bundleWriter.flush();

                    // Populate tobeJaredList
                    toBeJaredList.add(new File(tmpDir + localizedPackage.getKey() + bundleFileName));
                    fireChange(PROP_L10N_UPDATE, 0, 1);
                }

                // The whole jar name is replaced: for mod.jar, branding b and locale it_IT the
                // result is modules/locale/mod_b_it_IT.jar.
                File jarFile = new File(modulesLocaleDir.getAbsolutePath() + File.separator + jarName.replace(jarName, jarName.split(".jar")[0] + "_" + brandingToken + "_" + ((languageCode.isEmpty() == false && countryCode.isEmpty() == false) ? (languageCode + "_" + countryCode) : languageCode + countryCode) + ".jar"));
                jarFile.getParentFile().mkdirs();
                // tmpDir is the base path, so jar entry names are the package paths relative to
                // the temp folder.
                createJarArchive(jarFile, toBeJaredList.toArray(new File[0]), tmpDir);
            }
        } catch (Exception ex) {
            System.err.println(ex.getCause());
            System.err.println(ex.getStackTrace());
        }

    }

    /**
     * Merges web-server strings into an existing XML file: it parses the file, fetches id→text
     * pairs, updates matching text elements or appends new ones under /content, then writes the
     * file back in place.
     */
    private void checkForWSUpdates(String languageCode) {

        File fXmlFile = new File(wsXmlFolder + File.separator + "languageString_" + languageCode + ".xml");

        Document doc = null;
        Node contentNode = null;
        XPath xpath = null;

        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Both entity features are turned off before the builder is created, because they only
            // take effect on builders made afterwards.
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(fXmlFile);

            XPathFactory xPathfactory = XPathFactory.newInstance();
            xpath = xPathfactory.newXPath();

            XPathExpression contentExpr = xpath.compile("/content");
            // The root content element is kept so that new text elements can be appended to it.
            contentNode = (Node) contentExpr.evaluate(doc, XPathConstants.NODE);
        } catch (IOException | ParserConfigurationException | XPathExpressionException | SAXException ex) {
            System.out.println("XML Parse Error: " + ex.getLocalizedMessage());
        }

        try {
            InputStream httpResponseStream = null;
            try {
                // Always the epoch, so the full web-server string set is requested on every run.
                String wsLastUpdateString = "1970-01-01 00:00:00".replace(" ", "%20");
                httpResponseStream = httpGet("http://localization-tool.example/LocalizationServicesBasis16/services/TranslationService/getNewStrings.php?section=webserver&languageCode=" + languageCode + "&lastUpdateString=" + wsLastUpdateString + "&testLocalization=" + testLocalization);
            } catch (IOException ioex) {
                System.err.println("Errore comunicazione: " + ioex.getMessage());
                return;
            }

            JSONParser responseParser = new JSONParser();
            // The response is a JSON object whose keys are text ids and whose values are the
            // texts.
            JSONObject responseJSON = (JSONObject) responseParser.parse(new InputStreamReader(httpResponseStream, StandardCharsets.UTF_8));

            Iterator newStringsIterator = responseJSON.entrySet().iterator();
            while (newStringsIterator.hasNext()) {
                Map.Entry<String, String> innerCouple = (Map.Entry) newStringsIterator.next();
                String key = innerCouple.getKey();
                String value = innerCouple.getValue();

                // The id is bound as a variable so it cannot alter the expression
                xpath.setXPathVariableResolver(variableName -> key);
                XPathExpression expr = xpath.compile("/content/text[@id=$id]");
                Node node = (Node) expr.evaluate(doc, XPathConstants.NODE);

                // An id missing from the file gets a new text element with that id attribute; an
                // existing element only has its text replaced.
                if (node == null) {
                    node = doc.createElement("text");

                    Attr id = doc.createAttribute("id");
                    id.setValue(key);
                    ((Element) node).setAttributeNode(id);

                    node.setTextContent(value);
                    contentNode.appendChild(node);
                } else {
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        node.setTextContent(value);
                    }
                }
            }

            String encoding = doc.getXmlEncoding();

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // The document's declared encoding is reused so the rewritten file keeps its original
            // encoding.
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(fXmlFile);
            transformer.transform(source, result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Packs each regular file into a jar. An entry name is the file's absolute path with basePath
     * removed and backslashes turned into slashes: with base /tmp/,
     * /tmp/org/x/Bundle_b_it.properties becomes org/x/Bundle_b_it.properties. Null, missing or
     * directory entries are skipped. Errors are printed and end the archive early.
     */
    private void createJarArchive(File archiveFile, File[] tobeJared, String basePath) {

        final int BUFFER_SIZE = 10240;
        try {
            FileOutputStream stream = new FileOutputStream(archiveFile);
            JarOutputStream out = new JarOutputStream(stream);

            for (int i = 0; i < tobeJared.length; i++) {

                byte buffer[] = new byte[BUFFER_SIZE];

                if (tobeJared[i] != null && tobeJared[i].exists() && tobeJared[i].isDirectory() == false) {

                    JarEntry jarAdd = new JarEntry(tobeJared[i].getAbsolutePath().replace(basePath, "").replace("\\", "/"));
                    out.putNextEntry(jarAdd);

                    // Write file to archive
                    FileInputStream in = new FileInputStream(
                            tobeJared[i]);

                    while (true) {
                        int nRead = in.read(buffer, 0, buffer.length);
                        // read returns -1 at end of file; the copy loop also ends on 0.
                        if (nRead <= 0) {
                            break;
                        }
                        out.write(buffer, 0, nRead);
                    }
                    in.close();
                    out.closeEntry();
                }
            }

            out.flush();
            out.close();
        } catch (Exception ex) {
            System.out.println("Error: " + ex.getMessage());
        }

    }

    /**
     * Opens a plain URL connection and returns its response stream for the caller to parse;
     * connection and HTTP errors come out as IOException.
     */
    private InputStream httpGet(String urlString) throws MalformedURLException, IOException {

        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();
        return conn.getInputStream();

    }

    /**
     * Splits on both / and \ and rejects a name with any segment exactly equal to ..; a/../b
     * fails, while a..b and ../ inside one segment with other characters pass.
     */
    private static boolean hasNoParentReference(String name) {
        for (String segment : name.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    private static String getEncoded(String source) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < source.length(); i++) {
            Character c = source.charAt(i);

            int cp = Character.codePointAt(source, i);
            if (cp >= 0x20 && cp <= 0x7E) {
                sb.append(c);
            } else {
                sb.append("\\u").append(String.format("%04X", cp & 0xFFFF));
            }
        }

        return sb.toString();
    }
}
