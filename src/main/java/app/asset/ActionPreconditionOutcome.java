package app.asset;

public enum ActionPreconditionOutcome {
	PASS, FAIL
}
