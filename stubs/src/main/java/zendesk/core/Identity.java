// Stand-in for the Zendesk Core SDK's zendesk.core.Identity: who uses the help centre.
package zendesk.core;

public interface Identity {
}
