// Replaces AgentWeb's AgentWeb. The app only declares a field of this type and calls nothing on it.
package com.just.agentweb;

public class AgentWeb {
}
