// Stand-in for UMP ConsentInformation.PrivacyOptionsRequirementStatus.
package g7;

public enum a_2 {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
