// Stand-in for Baubles: only what this project calls.
package baubles.api;

public enum BaubleType {
    AMULET, RING, BELT, TRINKET, HEAD, BODY, CHARM
}
