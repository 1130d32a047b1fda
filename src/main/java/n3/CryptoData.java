package n3;

/** How the samples of a track are encrypted: the mode, the block pattern and the key id. */
public final class CryptoData {
    public final int cryptoMode;
    public final int encryptedBlocks;
    public final int clearBlocks;
    public final byte[] keyId;

    public CryptoData(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] keyId) {
        this.cryptoMode = cryptoMode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        this.keyId = keyId;
    }
}
