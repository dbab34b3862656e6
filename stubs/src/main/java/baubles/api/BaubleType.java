// Stand-in for Baubles: only what this project calls.
package baubles.api;

public enum BaubleType { RING }
