-- Froosha.db: the database the app ships in assets/databases/ (opened by SQLiteAssetHelper, version 3).
-- A fresh install runs no migrations (app.Froosha.runMigrations skips them while APP_VERSION is empty),
-- so this is the final schema: every column the app.* models read and write. The tables ship empty.
-- build/android.sh turns this file into target/generated-assets/databases/Froosha.db.

CREATE TABLE "T_Customer" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"cusName"	TEXT,
	"cusLastName"	TEXT,
	"cusPhone1"	TEXT,
	"cusPhone2"	TEXT,
	"cusPhone3"	TEXT,
	"cusEmail"	TEXT,
	"cusAddress"	TEXT,
	"cusLocation"	TEXT,
	"cusBankAccount1"	TEXT,
	"cusBankAccount2"	TEXT,
	"cusBankAccount3"	TEXT,
	"cusGender"	INTEGER DEFAULT (0),
	"cusNationalID"	TEXT,
	"cusBirthday"	INTEGER DEFAULT (0),
	"cusBirthdayHasNotif"	INTEGER DEFAULT (1),
	"cusIsStarred"	INTEGER DEFAULT (0),
	"cusNote"	TEXT,
	"cusGUID"	TEXT DEFAULT '',
	"RowAddedDate"	INTEGER,
	"UpdateDate"	INTEGER
);

CREATE TABLE "T_Visit" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"cusID"	INTEGER,
	"visStars"	INTEGER DEFAULT (0),
	"visStatus"	INTEGER DEFAULT (0),
	"visType"	INTEGER DEFAULT (0),
	"visDate"	INTEGER,
	"visNextVisitDate"	INTEGER DEFAULT (0),
	"visColor"	TEXT,
	"visDescription"	TEXT,
	"RowAddedDate"	INTEGER,
	"UpdateDate"	INTEGER
);

CREATE TABLE "T_DailyJob" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"jobType"	INTEGER,
	"jobFK"	INTEGER,
	"jobIsDone"	INTEGER DEFAULT (0),
	"jobDate"	INTEGER,
	"jobDesc"	TEXT,
	"jobHasNotification"	INTEGER DEFAULT (0),
	"RowAddedDate"	INTEGER,
	"UpdateDate"	INTEGER
);

CREATE TABLE "T_Invoice" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"cusID"	INTEGER,
	"invToAlias"	TEXT,
	"invTitle"	TEXT,
	"invState"	INTEGER DEFAULT (0),
	"invDescription"	TEXT,
	"invNumber"	INTEGER,
	"invDate"	INTEGER,
	"invSettlementDate"	INTEGER,
	"invSettlementInDays"	INTEGER DEFAULT (0),
	"invSettlementType"	INTEGER DEFAULT (0),
	"invDiscount"	REAL DEFAULT 0,
	"invIsDiscountPercent"	BOOLEAN DEFAULT 0,
	"invPaidCheck"	REAL DEFAULT 0,
	"invPaidCache"	REAL DEFAULT 0,
	"invIsDeleted"	INTEGER DEFAULT (0),
	"invTax"	REAL DEFAULT 0,
	"RowAddedDate"	INTEGER,
	"UpdateDate"	INTEGER
);

-- Column order as app.Froosha's migration rebuilds it (it copies rows with SELECT * by position),
-- then indUnitCountName, which a later migration adds.
CREATE TABLE "T_Invoice_Details" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"invID"	INTEGER,
	"prdID"	INTEGER,
	"indBarcode"	TEXT DEFAULT (''),
	"indIsStoredProduct"	NUMERIC DEFAULT (0),
	"indName"	TEXT DEFAULT (''),
	"indCount"	REAL DEFAULT (0),
	"indPrice"	REAL DEFAULT (0),
	"indDiscount"	REAL DEFAULT (0),
	"indIsDiscountPercent"	BOOLEAN DEFAULT (0),
	"indShowFeeXPrice"	BOOLEAN DEFAULT (0),
	"indDescription"	TEXT DEFAULT (''),
	"indShowDesc"	BOOLEAN DEFAULT (0),
	"indOrder"	INTEGER DEFAULT (0),
	"indTax"	REAL DEFAULT (0),
	"indUnitCountName"	TEXT DEFAULT 'عدد'
);

CREATE TABLE "T_Product" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"prdName"	TEXT,
	"prdBarcode"	TEXT,
	"prdDefaultPrice"	REAL DEFAULT (0),
	"prdHasTax"	BOOLEAN DEFAULT (0),
	"fldID"	INTEGER DEFAULT (0),
	"prdUnitCountName"	TEXT,
	"prdDescription"	TEXT,
	"RowAddedDate"	INTEGER,
	"UpdateDate"	INTEGER
);

CREATE TABLE "T_ProductFolder" (
	"ID"	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	"fldParent"	INTEGER DEFAULT (0),
	"fldName"	TEXT,
	"RowAddedDate"	INTEGER
);

-- One row per invoice (the invoice list INNER JOINs it): the amount after line discounts, tax and
-- the invoice discount, before rounding and payments. Per line: price*count, minus the line
-- discount (a fraction of the price when indIsDiscountPercent, else an amount per unit) times
-- count, plus (price - unit discount) * invTax * count when indTax > 0. The invoice discount is a
-- fraction of that total when invIsDiscountPercent, else an amount; it is never below 0 and is not
-- taken off a total of 0 or less.
CREATE VIEW "V_Invoice_Calculator" AS
SELECT invID,
	CASE WHEN total <= 0 THEN total
	ELSE total - MAX(0, CASE WHEN invIsDiscountPercent = 1 THEN invDiscount * total ELSE IFNULL(invDiscount, 0) END)
	END AS _invoice_final_price
FROM (
	SELECT I.ID AS invID, I.invDiscount AS invDiscount, I.invIsDiscountPercent AS invIsDiscountPercent,
		IFNULL((SELECT SUM(
			D.indPrice * D.indCount
			- (CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice ELSE D.indDiscount END) * D.indCount
			+ (CASE WHEN D.indTax > 0
				THEN (D.indPrice - (CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice ELSE D.indDiscount END)) * I.invTax * D.indCount
				ELSE 0 END))
			FROM T_Invoice_Details D WHERE D.invID = I.ID), 0) AS total
	FROM T_Invoice I
);
