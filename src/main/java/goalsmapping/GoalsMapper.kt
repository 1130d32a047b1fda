package goalsmapping

/** Maps goals for display; handed to the kind-13 holder. */
interface GoalsMapper
