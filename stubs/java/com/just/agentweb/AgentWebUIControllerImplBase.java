// Stand-in for AgentWeb's UI controller holder (JitPack only, not served).
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
  protected AbsAgentWebUIController create() {
    return new DefaultUIController();
  }
}
