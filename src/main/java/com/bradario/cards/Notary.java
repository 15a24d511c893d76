package com.bradario.cards;

public class Notary {


    /**
     * True also for a contract completed earlier; complete() checks the decks itself.
     */
    public boolean completeContract(Contract contract) {
        return contract.complete() == Contract.State.COMPLETED;
    }
}
