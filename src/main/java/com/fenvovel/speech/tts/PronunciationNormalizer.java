package com.fenvovel.speech.tts;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.speech.SpeechHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * PronunciationNormalizer.
 */
final class PronunciationNormalizer
{
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private static PronunciationNormalizer instance = new PronunciationNormalizer();

    //TODO verify these static dictionaries.
    private static HashMap<String, String> directionWords = new HashMap<String, String>();
    private static HashMap<String, String> streetSuffixes = new HashMap<String, String>();
    private static HashMap<String, String> stateNames = new HashMap<String, String>();

    static
    {
        //direction words
        directionWords.put("", "North");
        directionWords.put("", "South");
        directionWords.put("", "West");
        directionWords.put("", "East");
        directionWords.put("", "Northwest");
        directionWords.put("", "Northeast");
        directionWords.put("", "Southwest");
        directionWords.put("", "Southeast");

        //street suffixes
        streetSuffixes.put("", "Street");
        streetSuffixes.put("", "Avenue");
        streetSuffixes.put("", "Place");
        streetSuffixes.put("", "Parkway");
        streetSuffixes.put("", "Drive");

        //state names
        stateNames.put("", "Alabama");
        stateNames.put("", "Alaska");
        stateNames.put("", "Arizona");
        stateNames.put("", "Arkansas");
        stateNames.put("", "California");
        stateNames.put("", "Colorado");
        stateNames.put("", "Delaware");
        stateNames.put("", "Florida");
        stateNames.put("", "Georgia");
        stateNames.put("", "");
        stateNames.put("", "Idaho");
        stateNames.put("", "Illinois");
        stateNames.put("", "Indiana");
        stateNames.put("", "Iowa");
        stateNames.put("", "Kansas");
        stateNames.put("", "Kentucky");
        stateNames.put("", "Louisiana");
        stateNames.put("", "Maine");
        stateNames.put("", "Maryland");
        stateNames.put("", "Massachusetts");
        stateNames.put("", "Michigan");
        stateNames.put("", "Minnesota");
        stateNames.put("", "Mississippi");
        stateNames.put("", "Missouri");
        stateNames.put("", "Montana");
        stateNames.put("", "Nebraska");
        stateNames.put("", "Nevada");
        stateNames.put("", "New Hampshire");
        stateNames.put("", "New Jersey");
        stateNames.put("", "New Mexico");
        stateNames.put("", "New York");
        stateNames.put("", "North Carolina");
        stateNames.put("", "North Dakota");
        stateNames.put("", "");
        stateNames.put("", "Oklahoma");
        stateNames.put("", "Oregon");
        stateNames.put("", "Pennsylvania");
        stateNames.put("", "Rhode Island");
        stateNames.put("", "South Carolina");
        stateNames.put("", "South Dakota");
        stateNames.put("", "Tennessee");
        stateNames.put("", "Texas");
        stateNames.put("", "Utah");
        stateNames.put("", "Vermont");
        stateNames.put("", "Virginia");
        stateNames.put("", "Washington");
        stateNames.put("", "West Virginia");
        stateNames.put("", "Wisconsin");
        stateNames.put("", "Wyoming");
    }

    private List<HashMap<String, String>> dictionaries; // indexed by DictionaryType
    private boolean[] dictionaryLoaded; // indexed by DictionaryType

    private PronunciationNormalizer()
    {
        dictionaries = new ArrayList<HashMap<String, String>>();
        dictionaryLoaded = new boolean[DictionaryType.values().length];

        //populate dictionaries with initial empty maps
        for(int i=0, count=DictionaryType.values().length; i<count; i++)
        {
            dictionaries.add(i, new HashMap<String, String>());
        }

        Arrays.fill(dictionaryLoaded, false);
    }

    public static PronunciationNormalizer getInstance()
    {
        return instance;
    }

    /**
     * TODO: optimize with regex?
     * TODO: handle interjections (&), apostrophes (')
     * <p/>
     * Check base dictionary to see if the text has entry, return phonemes if it is.
     * Otherwise split the text into phrases found in the base dictionary and look them up
     * in the dictionary of the given type.
     * Check for matching directional abbreviations, state names and suffix abbreviations,
     * then check each phrase in the base dictionary.
     */
    public synchronized String normalize(final String text, final DictionaryType type)
    {
        if (!loadDictionary(DictionaryType.BASE))
            return text;

        if (text == null || text.length() == 0)
            return text;

        StringBuilder normalizedOutput = new StringBuilder(512);

        // check whole text in base dictionary
        String pronunciation = dictionaries.get(DictionaryType.BASE.ordinal()).get(text.toLowerCase());
        if (pronunciation != null)
        {
            pronunciation = applyPronunciation(dictionaries.get(DictionaryType.BASE.ordinal()), text, pronunciation);
            normalizedOutput.append(pronunciation);
        }
        else
        {
            String[] words = tokenize(text);

            // check the abbreviations of the given dictionary type
            if (type != DictionaryType.BASE)
            {
                if (loadDictionary(type))
                {
                    TtsManager.log(getClass(), LogPriority.debug, "got the abbreviation dictionary");
                    for (int i = 0; i < words.length; i++)
                    {
                        // no pronunciation needed. will try to match phrases with base dictionary below
                        words[i] = lookup(dictionaries.get(type.ordinal()), words[i]);
                    }
                }
            }

            //TODO: this can probably be replaced with a dictionary to save time

            //check if the first token is a direction word
            if (words.length > 0)
            {
                words[0] = lookup(directionWords, words[0]);
            }

            //check if the last token is a direction word or state
            if (words.length > 1)
            {
                words[words.length - 1] = lookup(directionWords, words[words.length - 1]);
                words[words.length - 1] = lookup(stateNames, words[words.length - 1]);
            }

            // handle "@" before normalization
            for (int i = 0; i < words.length; i++)
            {
                String word = words[i];
                if ("@".equals(word))
                {
                    word = "";
                }

                // check if previous word is a direction or state
                if ("".equalsIgnoreCase(word) && i > 0)
                {
                    words[i - 1] = lookup(directionWords, words[i - 1]);
                    words[i - 1] = lookup(stateNames, words[i - 1]);
                }
            }

            //check abbreviations for each word
            for (String word : words)
            {
                // ignore "-", "_" and the separator word
                if (!"-".equals(word) && !"_".equals(word) && !"".equals(word))
                {
                    //check phrase for suffixes
                    word = lookup(streetSuffixes, word);

                    //match token (possibly phrase) to base dictionary
                    pronunciation = dictionaries.get(DictionaryType.BASE.ordinal()).get(word.toLowerCase());

                    normalizedOutput.append(" ");
                    if (pronunciation != null)
                    {
                        // return the translated pronunciation
                        normalizedOutput.append(applyPronunciation(dictionaries.get(DictionaryType.BASE.ordinal()), word,
                                pronunciation));
                    }
                    else
                    {
                        // return the original text
                        normalizedOutput.append(word);
                    }
                }
            }
        }

        return normalizedOutput.toString();
    }

    private boolean loadDictionary(final DictionaryType key)
    {
        boolean result = false;
        if (!dictionaryLoaded[key.ordinal()])
        {
            // Read dictionary file into memory
            String[] urls = SpeechHolder.getInstance().config.urls;

            String url = urls[DictionaryType.fromString(key.toString()).ordinal()];
            if (url != null && url.length() != 0)
            {
                LineNumberReader reader = null;
                try
                {
                    long start = System.currentTimeMillis();

                    File file = new File(url);
                    if (file.exists() || file.isFile())
                    {
                        reader = new LineNumberReader(new InputStreamReader(new FileInputStream(file), utf8Charset));
                        String line;
                        while ((line = reader.readLine()) != null)
                        {
                            try
                            {
                                String[] pair = line.split(":=");
                                if (pair != null && pair.length >= 2)
                                {
                                    String regex = pair[0].trim();
                                    String replace = pair[1].trim();
                                    dictionaries.get(key.ordinal()).put(regex.toLowerCase(), replace);
                                }
                            }
                            catch (PatternSyntaxException e)
                            {
                                TtsManager.logWithError(getClass(), LogPriority.warn, "LoadDictionary, pattern error: ", e);
                            }
                        }

                        dictionaryLoaded[key.ordinal()] = true;
                        long time = System.currentTimeMillis() - start;
                        TtsManager.log(getClass(), LogPriority.debug, "LoadDictionary, time: " + time);
                    }
                }
                catch (Exception e)
                {
                    TtsManager.logWithError(getClass(), LogPriority.error, "LoadDictionary, failed: ", e);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (Exception e)
                        {
                            TtsManager.logWithError(getClass(), LogPriority.error, "LoadDictionary, close reader failed: ", e);
                        }
                    }
                }
            }
        }

        result = dictionaryLoaded[key.ordinal()];
        return result;
    }

    private static String applyPronunciation(HashMap<String, String> dictionary, String text, String pronunciation)
    {
        if (pronunciation != null && pronunciation.length() != 0)
        {
            //check if the pronunciation contains VTML and no fixes needed
            if (pronunciation.contains("vtml_phoneme"))
            {
                // assume the dictionary is the right VTML format. no fixes or checking is done
                return pronunciation;
            }

            int leftCount = countOccurrences(pronunciation, "<");
            int rightCount = countOccurrences(pronunciation, ">");
            int dotCount = countOccurrences(pronunciation, ".");

            if (leftCount != rightCount)
            {
                // avoid loading invalid pronunciation to dictionary
                dictionary.put(text.toLowerCase(), "");
            }
            else if (dotCount > 0 && leftCount == 0)
            {
                // strip invalid period markers, and avoid output missing pronunciations
                dictionary.put(text.toLowerCase(), "");
            }
            else if (leftCount == 0)
            {
                // no fix needed
                return pronunciation;
            }
            else
            {
                // apply vtml
                String modified = pronunciation.replace("<", "<vtml_phoneme alphabet=\"x-cmu\" ph=\"");
                modified = modified.replace(">", "\"> </vtml_phoneme>");
                modified = modified.replace(".", "\"> </vtml_phoneme> <vtml_phoneme alphabet=\"x-cmu\" ph=\"");

                dictionary.put(text.toLowerCase(), modified); // Store the modified value
                return modified;
            }
        }

        // invalid or missing pronunciation: keep the original text
        return text;
    }

    private static int countOccurrences(String haystack, String needle)
    {
        int count = 0;
        for (int index = haystack.indexOf(needle); index != -1; index = haystack.indexOf(needle, index + needle.length()))
        {
            count++;
        }
        return count;
    }

    /**
     * Splits the text into symbols and groups them into phrases found in the base dictionary.
     */
    private String[] tokenize(String text)
    {
        ArrayList<String> tokens = new ArrayList<String>();
        String[] symbols = text.split("");
        if(symbols != null && symbols.length > 0) {
            matchPhrases(tokens, symbols, 0);
        }

        String[] array = new String[tokens.size()];
        int i=0;
        for(Iterator<String> its = tokens.iterator(); its.hasNext(); )
        {
            array[i] = its.next();
            i++;
        }

        return array;
    }

    /**
     * Recursively try matching the input text with values in dictionary, and append matched sections
     * and non-matched words in original order into phrase list.
     *
     * @param startLocation    Used as recursive parameter, starting from zero and the end should be
     *                        the length of the symbolList.
     */
    private void matchPhrases(ArrayList<String> phraseList, String[] symbolList, int startLocation) {
        boolean bmatched = false;
        if (startLocation >= symbolList.length) {
            return;
        }

        // Try matching every sub-string in the text. Start with biggest one then shorten the string.
        // If none of sub-strings is matched in the dictionary, the single symbol is added
        for (int from = startLocation; from < symbolList.length; from++) {
            bmatched = false;                       // Reset matching flag
            for (int to = symbolList.length - 1; to >= from; to--)  // Reversed order to ensure whole sub-string will be matched;
            {
                // There may have something at [from,to] be matched in the dictionary. Put it in StringBuilder for further matching
                // Ignore empty or other invalid items
                StringBuilder builder = new StringBuilder();
                for (int i = from; i <= to; i++) {
                    if (symbolList[i] != null && symbolList[i].length() != 0) {
                        if (i != from) {
                            builder.append(" ");
                        }
                        builder.append(symbolList[i]);
                    }
                }
                String target = builder.toString();

                if (dictionaries.get(DictionaryType.BASE.ordinal()).containsKey(target.toLowerCase())) {
                    phraseList.add(target);
                    // Dictionary entity is aligned at [from,to], try to match the rest of the string
                    matchPhrases(phraseList, symbolList, to + 1);
                    bmatched = true;
                    break;
                } else {
                    // Not matched in the dictionary, try short string
                    continue;
                }
            }

            // None of the sub-strings is matched in the dictionary, the symbol is added as a phrase
            if (!bmatched) {
                phraseList.add(symbolList[from]);
            } else {
                break;
            }
        }
    }

    //TODO: asserts/preconditions

    private static String lookup(HashMap<String, String> dictionary, String needle)
    {
        String result = dictionary.get(needle);

        if (result == null) result = dictionary.get(needle.toLowerCase());

        return result == null ? needle : result;
    }
}
