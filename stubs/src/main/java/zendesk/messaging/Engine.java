// Stand-in for the Zendesk Messaging SDK's zendesk.messaging.Engine: a conversation engine the messaging screen runs.
package zendesk.messaging;

public interface Engine {
}
