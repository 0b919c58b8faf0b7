package constants;

/**
 * Preference keys read by the launch screens.
 */
public class Constants {

    /** Date and version of the last update prompt; UpdateActivity writes it under the same key. */
    public static final String LAST_UPDATE_DIALOG = TrackConstants.UPDATE_PROMPT_DATE;
}
