package com.bradario.cards;

public class Notary {


    /**
     * True also for a contract completed earlier; false unless its state was checked as valid
     * beforehand.
     */
    public boolean completeContract(Contract contract) {
        return contract.complete() == Contract.State.COMPLETED;
    }
}
