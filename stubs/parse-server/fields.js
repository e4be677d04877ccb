// Part of the backend stand-in: declares the fields that the app filters on before any row has
// saved them. The production database answers such a query as if the field were unset on every
// row; parse-server on PostgreSQL fails it instead ("column does not exist"), which would keep
// the app's lists empty on a new backend. index.js runs it at
// start; `node fields.js` runs it against a backend that is already up.
const serverURL = process.env.SERVER_URL || `http://127.0.0.1:${process.env.PORT || 1337}/parse`;
const headers = {
  'X-Parse-Application-Id': 'YOUR_PARSE_APP_ID',
  'X-Parse-Master-Key': process.env.MASTER_KEY || 'local-master-key',
  'Content-Type': 'application/json',
};
const bool = { type: 'Boolean' };
const text = { type: 'String' };
const channel = { type: 'Pointer', targetClass: 'Channel' };
// Every field the app's queries filter or sort on, by class.
const queried = {
  GiG: { gigPoints: { type: 'Number' }, isArchived: bool, isComplete: bool, isFeatured: bool,
    isReadyForCollection: bool, postedByUsrEmail: text, ptrChannel: channel },
  GiGAnswer: { isArchived: bool, isReadyForCollection: bool, postId: text, postedByUsrEmail: text },
  GiGMessage: { fromEmail: text, isArchived: bool, toEmail: text },
  Referral: { isCollected: bool, usrHash: text },
  Subscription: { channelID: text, fromUserEmail: text, isArchived: bool, isVerified: bool, ptrChannel: channel },
};

async function declareQueriedFields() {
  for (const [className, fields] of Object.entries(queried)) {
    const res = await fetch(`${serverURL}/schemas/${className}`, { headers });
    const known = res.ok ? (await res.json()).fields : null;
    const missing = Object.fromEntries(Object.entries(fields).filter(([name]) => !known || !known[name]));
    if (Object.keys(missing).length === 0) continue;
    const put = await fetch(`${serverURL}/schemas/${className}`, {
      method: known ? 'PUT' : 'POST', headers, body: JSON.stringify({ className, fields: missing }),
    });
    if (!put.ok) throw new Error(`${className}: ${await put.text()}`);
  }
}

module.exports = { declareQueriedFields };

if (require.main === module) {
  declareQueriedFields().then(() => console.log('queried fields declared'), (e) => { console.error(e); process.exit(1); });
}
