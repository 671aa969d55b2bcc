package com.fenvovel.scout.data.audio.prompt;

import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteStrategy;

import java.util.ArrayList;

/**
 * Builds fixed sequences of prompt clips. Each clip is loaded from assets again on every call.
 */
public final class AudioPrompts {

    private static AudioPrompts INSTANCE = new AudioPrompts();

    private AudioPrompts() {
    }

    public static AudioPrompts getInstance() {
        return INSTANCE;
    }

    /**
     * Build the default prompt from two fixed audio clips.
     *
     * @return audio data list.
     */
    public static ArrayList<TnAudioData> defaultPrompts() {
        ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
        audios.add(AudioClipFactory.getInstance().loadAudio(86));
        audios.add(AudioClipFactory.getInstance().loadAudio(129));
        return audios;
    }

    /**
     * Insert a fixed audio clip at the head of an existing audio data list.
     *
     * @param promptsToPrepend audio data list.
     * @return the same audio data list with the clip inserted, or null if the list is null.
     */
    public static ArrayList<TnAudioData> prependPrompt(ArrayList<TnAudioData> promptsToPrepend) {
        if (promptsToPrepend == null) {
            return null;
        }
        promptsToPrepend.add(0, AudioClipFactory.getInstance().loadAudio(121));
        return promptsToPrepend;
    }

    /**
     * Build prompt with a fixed leading audio clip and given audio data.
     *
     * @return prompt audio data list.
     */
    public static ArrayList<TnAudioData> promptWith(TnAudioData promptText) {
        ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
        audios.add(AudioClipFactory.getInstance().loadAudio(121));
        audios.add(promptText);
        return audios;
    }

    /**
     * Build a route prompt, containing a leading clip and a clip chosen by route option and strategy.
     * If promptsToAttach is not null, a connecting clip and the promptsToAttach list are appended to the tail.
     *
     * @param promptsToAttach   audio data to add at the end of route prompt.
     * @param routeStrategy  see RouteStrategy.
     * @param routeOption see RouteOption.
     * @return prompt audio data list.
     */
    public static ArrayList<TnAudioData> routePrompts(
            ArrayList<TnAudioData> promptsToAttach,
            RouteStrategy routeStrategy,
            RouteOption routeOption)
    {
        ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
        audios.add(AudioClipFactory.getInstance().loadAudio(225));
        if (routeOption.avoidTolls) {
            audios.add(AudioClipFactory.getInstance().loadAudio(229));
        } else if (routeStrategy == RouteStrategy.Fastest) {
            audios.add(AudioClipFactory.getInstance().loadAudio(227));
        } else if (routeStrategy == RouteStrategy.Shortest) {
            audios.add(AudioClipFactory.getInstance().loadAudio(228));
        } else if (routeStrategy == RouteStrategy.Pedestrian) {
            audios.add(AudioClipFactory.getInstance().loadAudio(231));
        } else {
            audios.add(AudioClipFactory.getInstance().loadAudio(227));
        }
        // The connecting clip is added only when promptsToAttach is non-null. An empty list still
        // adds the connector with nothing after it.
        if (promptsToAttach != null) {
            audios.add(AudioClipFactory.getInstance().loadAudio(30));
            audios.addAll(promptsToAttach);
        }
        return audios;
    }

    /**
     * Build prompts with a single fixed audio clip.
     *
     * @return prompt audio data list.
     */
    public static ArrayList<TnAudioData> destinationPrompts() {
        ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
        audios.add(AudioClipFactory.getInstance().loadAudio(140));
        return audios;
    }

    /**
     * Build a new list with a fixed audio clip followed by the given audio data.
     *
     * @param promptsToAttach audio data list.
     * @return new audio data list with the clip added, or null if the list is null.
     */
    public static ArrayList<TnAudioData> prependWelcome(ArrayList<TnAudioData> promptsToAttach) {
        if (promptsToAttach == null) {
            return null;
        }
        ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
        audios.add(AudioClipFactory.getInstance().loadAudio(166));
        audios.addAll(promptsToAttach);
        return audios;
    }

    /**
     * Wrap audio data with two leading fixed clips and one trailing fixed clip.
     *
     * @param promptsToAttach audio data list.
     * @return new audio data list with the clips added, or null if the list is null.
     */
    public static ArrayList<TnAudioData> wrapPrompts(ArrayList<TnAudioData> promptsToAttach) {
        if (promptsToAttach == null) {
            return null;
        }
        ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
        audios.add(AudioClipFactory.getInstance().loadAudio(131));
        audios.add(AudioClipFactory.getInstance().loadAudio(260));
        audios.addAll(promptsToAttach);
        audios.add(AudioClipFactory.getInstance().loadAudio(154));
        return audios;
    }
}
